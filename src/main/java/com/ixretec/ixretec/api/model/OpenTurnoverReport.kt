package com.ixretec.ixretec.api.model

import java.util.Date

/**
 * A turnover report that still has to be filled in (status open or missed deadline): only the
 * scheme, period, deadline, company and status are known.
 */
class OpenTurnoverReport(
    scheme: TurnoverScheme = TurnoverScheme(),
    deadline: Date = Date(),
    period: TurnoverPeriod = TurnoverPeriod(),
    company: Company = Company(),
    status: Status = Status.OPEN
) : TurnoverReport(scheme, deadline, period, company, status)
