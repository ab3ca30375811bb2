/*
 * Package-private contract exposing one int count through pages().
 */
package com.sybezo.reader.app.common.list;

interface Paginable {

	int pages();
}
