// Stand-in of the host platform's rule formula.
package kd.bos.entity.botp;

public class CRFormula {
    private String expression;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
