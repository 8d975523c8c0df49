package com.ixlatro.androidSDK.networking.models.survey;

/**
 * Gson model of a survey's "survey_cta" object. The SDK reads none of its fields.
 */
public class SurveyCta {
}
