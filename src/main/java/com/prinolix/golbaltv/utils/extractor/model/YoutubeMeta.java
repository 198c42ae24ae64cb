package com.prinolix.golbaltv.utils.extractor.model;

/**
 * The details of a video; the callers read none of them.
 */
public class YoutubeMeta {
}
