/*
 * Stand-in for the tax base-data module's declaration model versions (kd.taxc.bdtaxr).
 */
package kd.taxc.bdtaxr.common.enums.tpo;

public enum ModelVersionEnum {

    MODEL2("2"),
    MODEL3("3");

    private final String version;

    ModelVersionEnum(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
