// Stand-in for ExoPlayer's TransferListener: a bandwidth-meter hook (the app passes none).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {}
