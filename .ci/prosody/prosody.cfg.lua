-- Prosody, the chat's XMPP server, for the tests and the start command (started by ./start).
-- Host "localhost" (the backend stand-in's srvchat) on 5222 with STARTTLS required, its rooms at
-- conference.localhost. State (accounts, rooms, log, pid) goes to $PROSODY_STATE.
run_as_root = true
pidfile = ENV_PROSODY_STATE .. "/prosody.pid"
data_path = ENV_PROSODY_STATE .. "/data"
log = { info = ENV_PROSODY_STATE .. "/prosody.log" }

modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "posix", "smacks" }
modules_disabled = { "s2s" }
c2s_interfaces = { "127.0.0.1", "::1" }
c2s_require_encryption = true
authentication = "internal_hashed"
certificates = "."
-- Server admins own every room (kick, ban).
admins = { "admin@localhost" }

VirtualHost "localhost"

-- Rooms are public, persistent and non-anonymous (occupants see each other's JIDs).
Component "conference.localhost" "muc"
    muc_room_default_public = true
    muc_room_default_persistent = true
    muc_room_default_public_jids = true
    muc_room_default_history_length = 50
