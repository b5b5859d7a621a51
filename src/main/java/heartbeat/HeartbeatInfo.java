/*
 * Declares getHeartbeats, the read side that HeartbeatController implements.
 */
package heartbeat;

import o6.v_2;

public interface HeartbeatInfo
{
    v_2 getHeartbeats();
}
