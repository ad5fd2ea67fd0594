// Stand-in (stubs/, see README) for the game's sound categories.
package net.minecraft.sounds;

public enum SoundSource { MASTER, WEATHER, HOSTILE }
