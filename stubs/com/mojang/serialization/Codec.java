// Stand-in for Mojang's DataFixerUpper: the codec type that registries of serializers hold.
package com.mojang.serialization;

public interface Codec<A> {
}
