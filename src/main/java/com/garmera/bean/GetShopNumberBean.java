/*
 * Wraps the cart item count as an int; it reads 0 when the key is missing.
 */
package com.garmera.bean;

/** Answer of act=member_cart&op=cart_count. */
public class GetShopNumberBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int cart_count;

        public int getCart_count() {
            return cart_count;
        }
    }
}
