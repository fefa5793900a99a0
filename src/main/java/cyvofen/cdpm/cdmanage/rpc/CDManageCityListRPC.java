/*
 * Declares the REST call that fetches the city list, with CDManageCityListRest as the implementer.
 */
package cyvofen.cdpm.cdmanage.rpc;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.rpc.rest.CDManageCityListRest;
import cyvofen.service.common.rest.RPCRestInterface;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;

/**
 * The class-level "/cdmanager" path combines with the method's "/city", so the request is a GET to
 * /cdmanager/city.
 */
@RPCRest(implementer = CDManageCityListRest.class)
@RequestMapping("/cdmanager")
public interface CDManageCityListRPC extends RPCRestInterface {

    /**
     * The response body is read as JSON into a list of CDManageCity.
     */
    @RequestMapping(value = "/city", method = RequestMethod.GET, consume="application/json;charset=UTF-8")
    @ResponseBody
    public List<CDManageCity> getCityList();

}
