// Stand-in of the host platform's field map: target field from a source field, formula or constant.
package kd.bos.entity.botp;

public class FieldMapItem {
    private String targetFieldKey;
    private String sourceFieldKey;
    private FieldConvertType fieldConvertType = FieldConvertType.SOURCE;
    private FieldSumType fieldSumType = FieldSumType.NONE;
    private CRFormula formula;
    private CRFormula constant;

    public String getTargetFieldKey() {
        return targetFieldKey;
    }

    public void setTargetFieldKey(String targetFieldKey) {
        this.targetFieldKey = targetFieldKey;
    }

    public String getSourceFieldKey() {
        return sourceFieldKey;
    }

    public void setSourceFieldKey(String sourceFieldKey) {
        this.sourceFieldKey = sourceFieldKey;
    }

    public FieldConvertType getFieldConvertType() {
        return fieldConvertType;
    }

    public void setFieldConvertType(FieldConvertType fieldConvertType) {
        this.fieldConvertType = fieldConvertType;
    }

    public FieldSumType getFieldSumType() {
        return fieldSumType;
    }

    public void setFieldSumType(FieldSumType fieldSumType) {
        this.fieldSumType = fieldSumType;
    }

    public CRFormula getFormula() {
        return formula;
    }

    public void setFormula(CRFormula formula) {
        this.formula = formula;
    }

    public CRFormula getConstant() {
        return constant;
    }

    public void setConstant(CRFormula constant) {
        this.constant = constant;
    }
}
