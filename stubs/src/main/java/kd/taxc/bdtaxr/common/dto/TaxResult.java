/*
 * Stand-in for the tax base-data module's service result (kd.taxc.bdtaxr): code, message and data.
 */
package kd.taxc.bdtaxr.common.dto;

import kd.taxc.bdtaxr.common.errorcode.TaxcErrorCode;

public class TaxResult<T> {

    private final String code;

    private final String message;

    private final T data;

    public TaxResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> TaxResult<T> success(T data) {
        return new TaxResult<>(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode(), null, data);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return TaxcErrorCode.TAXC_SUCCESS_CODE.getCode().equals(code);
    }
}
