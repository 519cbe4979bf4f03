/*
 * Implements a one-time scare mob. Each server tick it looks for a player; when that player's view
 * points almost straight at it, it applies two effects to the player, moves itself in front of
 * them, plays a scream and starts a 40-tick countdown before calling m_146870_. The jumped and
 * disappearTicks fields keep the scare to once per entity and drive that countdown.
 */
package com.example.eventmod.entity;

import com.example.eventmod.init.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class StalkerEntity extends PathfinderMob {

    /**
     * -1 means no countdown is running; triggerJumpScare sets it to 40 and each tick takes one
     * off.
     */
    private int disappearTicks = -1;
    private boolean jumped = false;

    public StalkerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Returns while f_46443_ is true, so the countdown and scare logic run only where it is
        // false.
        if (this.m_9236_().f_46443_) return;

        // While counting down, the look check is skipped, so a second scare cannot start; from 40,
        // m_146870_ is called on the 40th following tick.
        if (disappearTicks > 0) {
            disappearTicks--;
            if (disappearTicks == 0) {
                this.m_146870_();
            }
            return;
        }

        Player player = this.m_9236_().m_45930_(this, 20.0);
        if (player instanceof ServerPlayer serverPlayer) {
             // jumped is never reset, so each stalker scares at most once.
             if (!jumped && isPlayerLookingAtMe(serverPlayer)) {
                 triggerJumpScare(serverPlayer);
             }
        }
    }

    /**
     * Compares the player's view vector with the vector from the player to this entity, each
     * passed through m_82541_; a dot product above 0.95 counts as looking at the stalker.
     */
    private boolean isPlayerLookingAtMe(Player player) {
        Vec3 viewVec = player.m_20252_(1.0F).m_82541_();
        Vec3 toEntityVec = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_()).m_82541_();
        double dot = viewVec.m_82526_(toEntityVec);
        return dot > 0.95;
    }

    private void triggerJumpScare(ServerPlayer player) {
        this.jumped = true;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0));

        Vec3 look = player.m_20252_(1.0F);
        // Offsets the first and third coordinates by 1.5 times the matching look components and
        // keeps the player's middle coordinate, so a look of (0, 0, 1) puts the stalker 1.5 along
        // the third axis.
        this.m_6021_(player.m_20185_() + look.f_82479_ * 1.5, player.m_20186_(), player.m_20189_() + look.f_82481_ * 1.5);
        // The 180 offset turns the stalker to face back toward the player.
        this.m_146922_(player.m_146908_() + 180);
        this.m_146926_(0);

        this.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.STALKER_SCREAM.get(), player.m_5720_(), 1.0f, 1.0f);
        // Setting the countdown here sends every later tick into the countdown branch instead of
        // the look check.
        this.disappearTicks = 40;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.0)
            .m_22268_(Attributes.f_22277_, 64.0);
    }
}
