/*
 * Draws a madness readout on top of the inventory screen after it has rendered. The value comes
 * from StoryManager and is shown as a label with a two-layer bar beneath it, both placed relative
 * to the screen's GUI origin.
 */
package com.example.eventmod.client;

import com.example.eventmod.system.StoryManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "eventmod", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        if (event.getScreen() instanceof InventoryScreen inventoryScreen) {
            Minecraft mc = Minecraft.m_91087_();
            // Stops early while f_91074_ is null, because getMadness is passed that value next.
            if (mc.f_91074_ == null) return;

            int madness = StoryManager.getMadness(mc.f_91074_);
            GuiGraphics graphics = event.getGuiGraphics();

            int x = inventoryScreen.getGuiLeft() + 80;
            int y = inventoryScreen.getGuiTop() + 10;

            String text = "Madness: " + madness + "%";
            int color = 0xFF550000; // Dark red default
            // Only values strictly above 50 switch to bright red, so exactly 50 keeps the dark
            // default.
            if (madness > 50) color = 0xFFFF0000; // Red high

            graphics.m_280056_(mc.f_91062_, text, x, y, color, false);

            // Draw Bar
            graphics.m_280509_(x, y + 10, x + 100, y + 15, 0xFF000000);
            // The black backing is a fixed 100 wide and the fill is madness wide, so one point is
            // one pixel; madness 60 fills 60 of the 100 in bright red.
            graphics.m_280509_(x, y + 10, x + madness, y + 15, color);
        }
    }
}
