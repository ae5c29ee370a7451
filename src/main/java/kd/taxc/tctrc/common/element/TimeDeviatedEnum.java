/*
 * Maps each accounting period length (month, quarter, half year, year) to the caltype code stored
 * on a risk.
 */
package kd.taxc.tctrc.common.element;

/**
 * 会计期间类型，即运行清单中风险的caltype
 */
public enum TimeDeviatedEnum {

    /**
     * Codes "1" to "4" run from the shortest period to the longest.
     */
    TIME_DEVIATION_MONTH("1"),
    TIME_DEVIATION_SEASON("2"),
    TIME_DEVIATION_HALF_YEAR("3"),
    TIME_DEVIATION_YEAR("4");

    private final String deviatedType;

    TimeDeviatedEnum(String deviatedType) {
        this.deviatedType = deviatedType;
    }

    public String getDeviatedType() {
        return deviatedType;
    }
}
