package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area, handed to value formatters. The stand-in charts draw nothing, so it
 * carries no bounds.
 */
public class ViewPortHandler {
}
