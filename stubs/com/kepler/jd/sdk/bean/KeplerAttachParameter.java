/*
 * A plain stand-in for the JD app-link service's attach parameter (Kepler SDK), which no registry
 * serves.
 */
package com.kepler.jd.sdk.bean;

/**
 * Extra values handed along with a JD page opening; callers give none.
 */
public class KeplerAttachParameter {
}
