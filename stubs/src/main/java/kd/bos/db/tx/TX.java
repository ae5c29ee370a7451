/*
 * Stand-in for the host platform's transactions (kd.bos): a transaction remembers the store as it
 * was when it began.
 */
package kd.bos.db.tx;

public class TX {

    public static TXHandle required() {
        return new TXHandle();
    }
}
