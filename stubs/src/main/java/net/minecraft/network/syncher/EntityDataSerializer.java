// Stand-in (stubs/, see README) for the game's synched data serializer: only its type matters here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
