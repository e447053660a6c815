// Stand-in of the conversion service's context of one rule.
package kd.bos.service.botp.convert;

import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.service.botp.convert.compiler.ConvertRuleCompiler;

public class SingleRuleContext {
    private final ConvertContext context;
    private final ConvertRuleElement rule;
    private final ConvertRuleCompiler ruleCompiler = new ConvertRuleCompiler();
    private final ConvertPlugInProxy plugInProxy = new ConvertPlugInProxy();
    private final MulBasedataParaManager mulbasedataParaManager = new MulBasedataParaManager();

    public SingleRuleContext(ConvertContext context, ConvertRuleElement rule) {
        this.context = context;
        this.rule = rule;
    }

    public ConvertContext getContext() {
        return context;
    }

    public ConvertRuleElement getRule() {
        return rule;
    }

    public ConvertRuleCompiler getRuleCompiler() {
        return ruleCompiler;
    }

    public ConvertPlugInProxy getPlugInProxy() {
        return plugInProxy;
    }

    public MulBasedataParaManager getMulbasedataParaManager() {
        return mulbasedataParaManager;
    }
}
