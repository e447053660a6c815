/*
 * Replaces four platform services obtained through ServiceFactory with spies that carry minimal
 * canned answers. Internationalisation returns one default language and empty number, time and
 * currency formats. Both permission services report that add-new permission is bound, and batch
 * logging does nothing. HIGHEST_PRECEDENCE runs this processor first among the ordered ones, so
 * the shared ServiceFactory static mock exists before the others run.
 */
package kd.bos.unittest.botp.processor;

import static org.mockito.Mockito.anyList;
import static org.mockito.Mockito.anyLong;
import static org.mockito.Mockito.anyString;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kd.bos.inte.api.EnabledLang;
import kd.bos.inte.api.IInteService;
import kd.bos.log.api.ILogService;
import kd.bos.permission.api.HasPermOrgResultImpl;
import kd.bos.permission.api.ICorePermissionService;
import kd.bos.permission.api.PermissionService;
import kd.bos.unittest.botp.mockito.MockClassManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

public class OtherPostProcessor extends AbstractPostProcessor implements Ordered {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        MockClassManager.mockServiceFactory(IInteService.class, inteService -> {
            // The list holds one entry; the capacity of 3 is only a sizing hint.
            List<EnabledLang> enabledLangList = new ArrayList<>(3);
            // 设置缺省语言信息
            EnabledLang defaultEnabledLang = new EnabledLang();
            defaultEnabledLang.setNumber("zh_CN");
            defaultEnabledLang.setName("简体中文");
            defaultEnabledLang.setLangCode("CN");
            defaultEnabledLang.setIsDefault(Boolean.TRUE);
            enabledLangList.add(defaultEnabledLang);
            // The doReturn style is used because it stubs the spy without running the real
            // getEnabledLang during stubbing.
            doReturn(enabledLangList).when(inteService).getEnabledLang();

            // Each of the three format keys maps to an empty map for every user id.
            HashMap<String, Object> userFormat = new HashMap<>(3);
            userFormat.put("numberFormat", new HashMap<>(0));
            userFormat.put("timeFormat", new HashMap<>(0));
            userFormat.put("currencyFormat", new HashMap<>(0));
            doReturn(userFormat).when(inteService).getUserFormat(anyLong());
        });

        MockClassManager.mockServiceFactory(PermissionService.class, permissionService -> {
            doReturn(true).when(permissionService).isBindingAddNewPerm(anyString());
            // The same fixed result is returned for any user id and any three string arguments.
            doReturn(new HasPermOrgResultImpl(true, new ArrayList<>(0)))
                    .when(permissionService).getAllPermOrgs(anyLong(), anyString(), anyString(), anyString());
        });

        // The core permission service is stubbed separately, since it is looked up through its own
        // interface.
        MockClassManager.mockServiceFactory(ICorePermissionService.class, permissionService -> {
            doReturn(true).when(permissionService).isBindingAddNewPerm(anyString());
        });

        MockClassManager.mockServiceFactory(ILogService.class, logService -> {
            // doNothing stops the spy's real addBatchLog from running for any list.
            doNothing().when(logService).addBatchLog(anyList());
        });
    }

    @Override
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
