// Stand-in (stubs/, see README) for the game's render buffers.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
