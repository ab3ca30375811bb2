package com.library.basemodels;

import java.io.Serializable;

/**
 * Serializable base with no members, used only as a common type.
 */
public abstract class Response implements Serializable {

	private static final long serialVersionUID = 1L;

}
