/*
 * Thin facade that forwards result-record lookups by risk result id to ResultRecordsDao: a query
 * over many ids and a load for a single id.
 */
package kd.taxc.tctrc.business.resultrecords;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * @Description 结果记录业务类
 */
public class ResultRecordsBusiness {

    /**
     * 根据风险结果id查询结果记录中的json文本
     * @param resultIds 风险结果Ids
     * @return 结果记录
     */
    public static DynamicObjectCollection getResultRecordsJsonTagByResultId(Collection<Long> resultIds) {
        // Fetches only the resultid and json_tag fields, so each returned row can be matched back
        // to its risk result.
        return ResultRecordsDao.queryDataByRiskResultId(resultIds,"resultid,json_tag");
    }

    /**
     * 根据风险结果id查询结果记录
     * @param riskResultId 风险结果id
     * @return 结果记录
     */
    public static DynamicObject[] getResultRecordsByRiskResultId(Long riskResultId,String selectFields) {
        return ResultRecordsDao.loadDataByRiskResultId(riskResultId,selectFields);
    }
}
