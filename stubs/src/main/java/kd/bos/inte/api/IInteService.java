// Stand-in of the host platform's internationalisation service.
package kd.bos.inte.api;

import java.util.List;
import java.util.Map;

public interface IInteService {

    List<EnabledLang> getEnabledLang();

    Map<String, Object> getUserFormat(long userId);
}
