package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stand-in for the game: a single-player Minecraft with Forge, a client with its integrated
 * server. It loads the mod it finds on the classpath as Forge does, starts the overworld with one
 * player, and plays typed lines (see the README). It prints what the player sees and hears.
 */
public class Main {
    private static PrintStream out = System.out;
    private static final StringBuilder shown = new StringBuilder();

    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
    public final ServerLevel level = new MinecraftServer().m_129880_(Level.f_46428_);
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public ServerPlayer player;
    private int permissionLevel = 4;

    public static void main(String[] args) throws Exception {
        Main game = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads typed lines from standard input until the player is disconnected; the game's own
        // client Main instead parses launch options and opens the game window.
        for (String line; game.player.f_8906_.disconnectReason == null && (line = in.readLine()) != null; ) game.run(line);
    }

    /** Starts a game that prints to the given stream. */
    public static Main start(PrintStream printTo) throws Exception {
        out = printTo;
        return new Main();
    }

    private Main() throws Exception {
        System.setProperty("java.awt.headless", "true");
        MinecraftForge.EVENT_BUS = new IEventBus();
        IEventBus modBus = new FMLJavaModLoadingContext().getModEventBus();
        loadMod(modBus);
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach((type, supplier) -> show("attributes of " + type.id + ": " + supplier));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);

        spawn(new ServerPlayer(level, "Dev", UUID.randomUUID()));
        new Minecraft(player);
        renderers.renderers.forEach(this::makeRenderer);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        show("Dev joined the game at 0 64 0");
    }

    /** Finds the mod by its mods.toml, makes its @Mod class and registers its client-side subscribers. */
    private static void loadMod(IEventBus modBus) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(resource("META-INF/mods.toml")));
        if (!modId.find()) throw new IllegalStateException("mods.toml names no modId");
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, loader));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && c.getAnnotation(Mod.class).value().equals(modId.group(1))).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class for " + modId.group(1)));
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        show("loaded mod " + modId.group(1) + " (" + modClass.getName() + ")");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void makeRenderer(EntityType<?> type, EntityRendererProvider<?> provider) {
        EntityRenderer renderer = provider.create(new EntityRendererProvider.Context());
        ResourceLocation texture = renderer.m_5478_(type.m_20615_(level));
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(resource("assets/" + texture.namespace() + "/" + texture.path())));
            show("renderer " + renderer.getClass().getSimpleName() + " for " + type.id + ": texture " + texture + " " + image.getWidth() + "x" + image.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException("unreadable texture " + texture, e);
        }
    }

    /** Plays one typed line and returns what it printed. */
    public String run(String line) {
        shown.setLength(0);
        String[] words = line.trim().split(" +");
        try {
            switch (line.startsWith("/") ? "/" : words[0]) {
                case "/" -> commands.execute(line.substring(1), new CommandSourceStack(player, permissionLevel));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0 && player.f_8906_.disconnectReason == null; i--) tick();
                }
                case "time" -> level.m_8615_(Long.parseLong(words[1]));
                case "deop" -> permissionLevel = 0;
                case "dimension" -> player.m_8999_(level.server.m_129880_(new ResourceKey<>(new ResourceLocation("minecraft", words[1]))),
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                case "sleep" -> {
                    PlayerSleepInBedEvent sleep = new PlayerSleepInBedEvent(player);
                    MinecraftForge.EVENT_BUS.post(sleep);
                    // A null result prints Dev sleeps at any hour and changes nothing. The game
                    // itself also refuses sleep by day or with monsters near, and skips the night
                    // when enough players sleep.
                    show(sleep.getResultStatus() == null ? "Dev sleeps" : "Dev cannot sleep: " + sleep.getResultStatus());
                }
                case "respawn" -> respawn();
                case "inventory" -> inventory(words[1]);
                default -> show("unknown line: " + line);
            }
        } catch (CommandSyntaxException e) {
            show("error: " + e.getMessage());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return shown.toString();
    }

    /** Advances the day time and ticks the player and the entities of the player's level. */
    private void tick() {
        level.m_8615_(level.m_46468_() + 1);
        // Posts only the player's two tick events and ticks only that level's entities; the game
        // also posts server and level tick events every tick and ticks every level.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        for (Entity entity : List.copyOf(player.m_9236_().entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
    }

    private void respawn() {
        ServerPlayer old = player;
        show("Dev died");
        old.m_146870_();
        spawn(new ServerPlayer(level, "Dev", old.m_20148_()));
        Minecraft.m_91087_().f_91074_ = player;
        // Posts only the Clone event for the new player, while Forge also fires PlayerRespawnEvent
        // when the game respawns a player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        show("Dev respawned at 0 64 0");
    }

    private void spawn(ServerPlayer newPlayer) {
        player = newPlayer;
        player.m_7678_(0, 64, 0, 0, 0);
        level.m_7967_(player);
    }

    private void inventory(String file) throws IOException {
        InventoryScreen screen = new InventoryScreen();
        BufferedImage image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        // The panel is one flat grey fill with no slots, items or player figure, unlike the game's
        // inventory screen.
        graphics.m_280509_(screen.getGuiLeft(), screen.getGuiTop(), screen.getGuiLeft() + 176, screen.getGuiTop() + 166, 0xFFC6C6C6);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
        ImageIO.write(image, "png", new File(file));
        show("inventory drawn to " + file);
    }

    /** Prints a line of what the player sees or hears. */
    public static void show(String line) {
        out.println(line);
        shown.append(line).append('\n');
    }

    /** Plays a sound to a player; a mod's sound must have its sounds.json entry and its .ogg file. */
    public static void hear(Player player, SoundEvent sound, BlockPos pos, SoundSource source) {
        ResourceLocation id = sound.location();
        if (!id.namespace().equals("minecraft")) {
            Matcher file = Pattern.compile("\"" + Pattern.quote(id.path()) + "\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[\\s*\"([^\":]+):([^\"]+)\"")
                    .matcher(new String(resource("assets/" + id.namespace() + "/sounds.json"), StandardCharsets.UTF_8));
            // A missing sounds.json entry or .ogg file stops the run here, whereas the game only
            // logs a warning and plays nothing.
            if (!file.find()) throw new IllegalStateException("sounds.json has no entry for " + id);
            resource("assets/" + file.group(1) + "/sounds/" + file.group(2) + ".ogg");
        }
        show(player.m_7755_().getString() + " hears " + id + " (" + source + ") at " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    private static byte[] resource(String path) {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("missing resource " + path);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
