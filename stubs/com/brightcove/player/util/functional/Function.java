package com.brightcove.player.util.functional;

import util.function.Mapper;

/** Stand-in for the Brightcove SDK's Function (not served): the project's own Mapper under the SDK's name. */
public interface Function<T, R> extends Mapper<T, R> {
}
