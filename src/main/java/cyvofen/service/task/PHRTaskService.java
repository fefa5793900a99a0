package cyvofen.service.task;

import cyvofen.service.common.service.XKRelativeService;

/**
 * The service of the tasks that prescriptions and schedules make (saveOrModifyTask, getTaskToday,
 * postponeTask, matchTaskWith...Record ...). Here with only what the start needs, the injected
 * field of XKappApplication; the plans part adds its methods and its support
 * (@ServiceSupport) with its task objects.
 */
public interface PHRTaskService extends XKRelativeService {
}
