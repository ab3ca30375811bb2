/*
 * One fetched page: list() gives its items, and pages() gives the total page count.
 */
package com.sybezo.reader.app.common.list;

import java.util.List;

interface Listable<ITEM> extends Paginable {

    List<ITEM> list();

}
