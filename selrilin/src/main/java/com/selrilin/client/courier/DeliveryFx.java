package com.selrilin.client.courier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The courier's camera shake and white screen flash on this client. Each is as strong as the local
 * player is near the point that set it off (nothing from RANGE blocks on), and fades over client ticks.
 */
public final class DeliveryFx {

    private static final double RANGE = 48.0;
    private static float shake;
    private static float flash;
    private static int ticks;

    private DeliveryFx() {
    }

    public static void kick(double x, double y, double z, float strength) {
        shake = Math.max(shake, strength * nearness(x, y, z));
    }

    public static void flash(double x, double y, double z, float amount) {
        flash = Math.max(flash, Math.min(1.0F, amount * nearness(x, y, z)));
    }

    /** 1 at the point, falling to 0 at RANGE blocks. */
    private static float nearness(double x, double y, double z) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_; // getInstance, player
        if (player == null) {
            return 0.0F;
        }
        float distance = (float) Math.sqrt(player.m_20275_(x, y, z)); // distanceToSqr
        return Mth.m_14036_(1.0F - distance / (float) RANGE, 0.0F, 1.0F); // clamp
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        ticks++;
        // The shake loses a fifth a tick, the flash 0.08 of full white.
        shake = shake < 0.05F ? 0.0F : shake * 0.8F;
        flash = Math.max(0.0F, flash - 0.08F);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shake <= 0.0F) {
            return;
        }
        event.setYaw(event.getYaw() + shake * Mth.m_14031_(ticks * 1.9F)); // sin
        event.setPitch(event.getPitch() + shake * Mth.m_14031_(ticks * 2.7F + 1.0F)); // sin
        event.setRoll(event.getRoll() + shake * 0.5F * Mth.m_14031_(ticks * 1.3F + 2.0F)); // sin
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (flash <= 0.0F) {
            return;
        }
        int alpha = (int) (flash * 255.0F);
        event.getGuiGraphics().m_280509_(0, 0, event.getWindow().m_85445_(), event.getWindow().m_85446_(), // fill
                alpha << 24 | 0xFFFFFF);
    }
}
