/*
 * Gson fills these private fields by reflection from one format object; a key absent from the JSON
 * leaves its field null.
 */
package com.prinolix.golbaltv.utils.extractor.model;

/**
 * One stream format of a YouTube player response; the JSON keys are the field names.
 */
public class YTMedia {
    private String url;
    private String quality;
    private String qualityLabel;

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getQualityLabel() {
        return qualityLabel;
    }
}
