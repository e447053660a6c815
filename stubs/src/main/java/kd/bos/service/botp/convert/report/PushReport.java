// Stand-in of the conversion service's push report; nothing here reads it.
package kd.bos.service.botp.convert.report;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.SingleRuleContext;

public class PushReport {

    public static void setReportManager(ConvertContext context, ConvertResultManager resultManager, SingleRuleContext ruleContext,
            DynamicObjectCollection rows) {
    }
}
