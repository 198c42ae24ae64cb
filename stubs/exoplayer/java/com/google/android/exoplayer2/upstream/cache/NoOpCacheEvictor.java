// Stand-in for ExoPlayer's NoOpCacheEvictor: a policy that never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {}
