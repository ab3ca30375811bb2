/*
 * An empty BusinessObject subtype with no fields or behavior of its own.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

public class DummyBusinessObject extends BusinessObject {

	private static final long serialVersionUID = 1L;

}
