/*
 * Declares no members, so instances carry only what BusinessObject provides.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

public class MenuItem extends BusinessObject {

}
