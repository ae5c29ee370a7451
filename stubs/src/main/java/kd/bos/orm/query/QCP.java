/*
 * Stand-in for the host platform's filter operators (kd.bos): the operator texts that QFilter reads.
 */
package kd.bos.orm.query;

public class QCP {

    public static final String equals = "=";
}
