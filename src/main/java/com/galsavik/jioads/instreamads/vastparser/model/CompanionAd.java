package com.galsavik.jioads.instreamads.vastparser.model;

/** A companion ad of a creative. */
public class CompanionAd {
}
