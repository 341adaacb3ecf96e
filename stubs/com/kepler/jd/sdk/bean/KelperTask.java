/*
 * A plain stand-in for the JD app-link service's task (Kepler SDK), which no registry serves.
 */
package com.kepler.jd.sdk.bean;

/**
 * One opening of a JD page, held by the caller until its status is told.
 */
public class KelperTask {
}
