package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;

/** Stand-in for Forge's MobSpawnEvent. */
public class MobSpawnEvent extends LivingEvent {
    public MobSpawnEvent(Mob mob) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    /** Posted before a mob spawns; cancelled, or with its spawn cancelled, the mob does not spawn. */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob) {
            super(mob);
        }

        public void setSpawnCancelled(boolean cancel) {
            spawnCancelled = cancel;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }
    }
}
