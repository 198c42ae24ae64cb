// Stand-in for ExoPlayer's CacheEvictor: the policy a cache uses to drop content.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {}
