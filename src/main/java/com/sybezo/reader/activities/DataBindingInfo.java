/*
 * Declares an empty class with no members.
 */
package com.sybezo.reader.activities;

public class DataBindingInfo {}
