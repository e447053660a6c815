/*
 * Pairs a source bill's id and number with the target bill's id and number. All four are boxed
 * values that stay null until set, so a link recorded at the start has a null target until the
 * targets are known.
 */
package kd.bos.service.botp.convert.log;

/**
 * One link of a conversion: a source bill and the target bill made from it.
 */
public class ConvertLink {
    private Long sbillid;
    private String sbillno;
    private Long tbillid;
    private String tbillno;

    public Long getSbillid() {
        return sbillid;
    }

    public void setSbillid(Long sbillid) {
        this.sbillid = sbillid;
    }

    public String getSbillno() {
        return sbillno;
    }

    public void setSbillno(String sbillno) {
        this.sbillno = sbillno;
    }

    public Long getTbillid() {
        return tbillid;
    }

    public void setTbillid(Long tbillid) {
        this.tbillid = tbillid;
    }

    public String getTbillno() {
        return tbillno;
    }

    public void setTbillno(String tbillno) {
        this.tbillno = tbillno;
    }
}
