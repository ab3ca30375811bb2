/*
 * Empty class with no fields or methods, holding no data.
 */
package com.sybezo.reader.app.features.election.v2;

public class EntriesData {
}
