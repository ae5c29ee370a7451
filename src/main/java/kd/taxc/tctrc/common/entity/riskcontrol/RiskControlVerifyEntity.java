/*
 * Immutable result of checking risk control plans for duplicates: one org, declaration type and
 * tax type combination with its template version. All fields are set once in the constructor. The
 * getters expose the names, the all-org flag and the version for building the message.
 */
package kd.taxc.tctrc.common.entity.riskcontrol;

/**
 * 风险控制方案重复校验结果
 */
public class RiskControlVerifyEntity {

    private final Long orgId;

    private final String orgName;

    /**
     * A boxed Boolean, so it can hold null as well as true or false.
     */
    private final Boolean allOrg;

    private final String sbbTypeId;

    private final String sbbTypeName;

    private final Long taxTypeId;

    private final String taxTypeName;

    /**
     * Template version of the declaration type, kept as text.
     */
    private final String sbbVersion;

    public RiskControlVerifyEntity(Long orgId, String orgName, Boolean allOrg, String sbbTypeId, String sbbTypeName,
                                   Long taxTypeId, String taxTypeName, String sbbVersion) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.allOrg = allOrg;
        this.sbbTypeId = sbbTypeId;
        this.sbbTypeName = sbbTypeName;
        this.taxTypeId = taxTypeId;
        this.taxTypeName = taxTypeName;
        this.sbbVersion = sbbVersion;
    }

    public String getOrgName() {
        return orgName;
    }

    public Boolean getAllOrg() {
        return allOrg;
    }

    public String getSbbTypeName() {
        return sbbTypeName;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public String getSbbVersion() {
        return sbbVersion;
    }
}
