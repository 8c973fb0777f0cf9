#!/usr/bin/env bash
# Stand-in for the remote Windows IIS host: this machine plays it through Samba.
# Installs Debian's samba, creates the user "discovery" (password "discovery") for Linux and
# Samba, lays out the IIS files kept in stubs/windows/ as drive C: and shares it read-only as C$
# with an smbd of its own on 127.0.0.1:445, the share Overthere's smb protocol opens for C:/...
# Run as root from anywhere: bash stubs/windows-host.sh
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
user=discovery
base=/srv/windows-host
conf=$base/smb.conf

if ! command -v smbd >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq samba >/dev/null
fi
id "$user" >/dev/null 2>&1 || useradd -m -s /bin/bash "$user"
echo "$user:$user" | chpasswd

if [ -f "$base/run/smbd.pid" ]; then kill "$(cat "$base/run/smbd.pid")" 2>/dev/null || true; sleep 1; fi
rm -rf "$base/C"
mkdir -p "$base"/{run,lock,state,cache,private,log} "$base/C"
cp -r "$here"/windows/. "$base/C"/
chmod -R a+rX "$base/C"

cat > "$conf" <<CONF
[global]
	server role = standalone server
	# A Windows-like NetBIOS name; with the machine's own short name the NTLM challenge can hold an
	# ASN.1 length of exactly 127, which the SMB client library Overthere uses misreads.
	netbios name = IISHOST
	workgroup = WORKGROUP
	interfaces = lo
	bind interfaces only = yes
	smb ports = 445
	pid directory = $base/run
	lock directory = $base/lock
	state directory = $base/state
	cache directory = $base/cache
	private dir = $base/private
	ncalrpc dir = $base/run/ncalrpc
	log file = $base/log/smbd.log
	passdb backend = tdbsam
	map to guest = never
	load printers = no
	printcap name = /dev/null
	disable spoolss = yes

[C\$]
	path = $base/C
	read only = yes
	browseable = no
CONF

printf '%s\n%s\n' "$user" "$user" | smbpasswd -c "$conf" -s -a "$user" >/dev/null
smbd -D -s "$conf"
echo "Windows host ready: smb://127.0.0.1/C\$ as $user (password $user)"
