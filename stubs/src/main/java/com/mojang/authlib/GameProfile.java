// Stand-in (stubs/, see README) for authlib's game profile.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public String getName() { return name; }
}
