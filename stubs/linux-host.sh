#!/usr/bin/env bash
# Stand-in for the remote Linux middleware host: this machine plays it.
# Installs Debian's openssh-server and unzip (for zipgrep), creates the user "discovery"
# (password "discovery"), lays out the WebLogic, JBoss and Tomcat installations kept in
# stubs/linux/ into that user's home and starts sshd on 127.0.0.1:22 with password login. The
# host's keys go into the known_hosts of the user who runs this, as discovery accepts known hosts only.
# A folder whose name ends in ".d" becomes an archive of the same name without ".d" (its .java
# files compiled first), so the archives are built here rather than kept as binaries.
# Run as root from anywhere: bash stubs/linux-host.sh
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
user=discovery
home=/home/$user

if ! command -v /usr/sbin/sshd >/dev/null || ! command -v zipgrep >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq openssh-server unzip >/dev/null
fi
id "$user" >/dev/null 2>&1 || useradd -m -s /bin/bash "$user"
echo "$user:$user" | chpasswd

for dir in "$here"/linux/*/; do rm -rf "$home/$(basename "$dir")"; done
cp -r "$here"/linux/. "$home"/
find "$home" -depth -type d -name '*.d' | while read -r d; do
  if find "$d" -name '*.java' | grep -q .; then javac -d "$d" $(find "$d" -name '*.java'); find "$d" -name '*.java' -delete; fi
  (cd "$d" && jar cf "${d%.d}" .)
  rm -rf "$d"
done
# Tomcat's own catalina.jar from Maven Central, so that ServerInfo prints the real version line.
mvn -q -B dependency:copy -Dartifact=org.apache.tomcat:tomcat-catalina:9.0.124 \
  -DoutputDirectory="$home/tomcat/lib" -Dmdep.stripVersion=true
mv "$home/tomcat/lib/tomcat-catalina.jar" "$home/tomcat/lib/catalina.jar"
# The WebLogic installation's older registry and a kept copy of Tomcat's shipped configuration.
touch -d 2020-01-01 "$home/weblogic/old/domain-registry.xml"
cp -r "$home/tomcat/conf" "$home/tomcat/conf.orig"
find "$home" -name '*.sh' -exec chmod +x {} +
chown -R "$user:$user" "$home"

ssh-keygen -A >/dev/null
mkdir -p /run/sshd
pid=/run/sshd-linux-host.pid
if [ -f "$pid" ]; then kill "$(cat "$pid")" 2>/dev/null || true; sleep 1; fi
/usr/sbin/sshd -o PidFile="$pid" -o ListenAddress=127.0.0.1 -o Port=22 -o PasswordAuthentication=yes -o KbdInteractiveAuthentication=yes
mkdir -p ~/.ssh
ssh-keygen -R 127.0.0.1 >/dev/null 2>&1 || true
for key in /etc/ssh/ssh_host_*_key.pub; do echo "127.0.0.1 $(cut -d' ' -f1,2 "$key")" >> ~/.ssh/known_hosts; done
echo "Linux host ready: ssh $user@127.0.0.1 (password $user)"
