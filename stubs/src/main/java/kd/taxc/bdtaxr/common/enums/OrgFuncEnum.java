/*
 * Stand-in for the tax base-data module's org functions (kd.taxc.bdtaxr): the tax view.
 */
package kd.taxc.bdtaxr.common.enums;

public enum OrgFuncEnum {

    TAX("40");

    private final String number;

    OrgFuncEnum(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
