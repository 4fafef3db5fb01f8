/*
 * Model for a company page: loads topics with the company header, and adds or removes a membership
 * for a uri.
 */
package ir.galvalin.company.models;

import ir.galvalin.api.entities.responses.MembersResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;

import rx.Observable;

public interface ICompanyModel extends IBaseTopicsWithHeaderModel<CompanyResponse> {
    Observable<ResponseBase<MembersResponse>> subscribe(String uri);
    Observable<ResponseBase<MembersResponse>> unsubscribe(String uri);
}
