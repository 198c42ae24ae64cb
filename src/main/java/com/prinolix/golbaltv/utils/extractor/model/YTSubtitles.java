package com.prinolix.golbaltv.utils.extractor.model;

/**
 * A subtitle track of a video; the callers read none, so none are extracted.
 */
public class YTSubtitles {
}
