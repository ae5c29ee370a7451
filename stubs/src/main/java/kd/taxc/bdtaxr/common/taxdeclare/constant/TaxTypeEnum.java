/*
 * Stand-in for the tax base-data module's tax types (kd.taxc.bdtaxr): each app id with its
 * declaration template numbers.
 */
package kd.taxc.bdtaxr.common.taxdeclare.constant;

public enum TaxTypeEnum {

    ZZS("tcvat", new String[]{"zzsybnsr", "zzsxgmnsr"}),
    QYSDS_YJ("tccit_yj", new String[]{"qysds_a", "qysds_b"}),
    QYSDS_HJ("tccit_hj", new String[]{"qysds_nb"});

    private final String appId;

    private final String[] templates;

    TaxTypeEnum(String appId, String[] templates) {
        this.appId = appId;
        this.templates = templates;
    }

    /**
     * 按应用id取税种，未知时为null
     */
    public static TaxTypeEnum valueOfAppId(String appId) {
        for (TaxTypeEnum taxType : values()) {
            if (taxType.appId.equals(appId)) {
                return taxType;
            }
        }
        return null;
    }

    public String[] getTemplates() {
        return templates;
    }
}
