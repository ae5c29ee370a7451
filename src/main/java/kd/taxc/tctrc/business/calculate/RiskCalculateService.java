package kd.taxc.tctrc.business.calculate;

/**
 * 风险点计算服务接口
 */
public interface RiskCalculateService {
}
